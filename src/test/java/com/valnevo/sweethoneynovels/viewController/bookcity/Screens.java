/*
 * Helpers shared by the Robolectric screen tests: a small local HTTP server that answers with
 * fixed JSON and logs each request, plus gestures and readers for lists. Touch events go through
 * dispatchTouchEvent, and each gesture ends by running the main looper's pending tasks, so the
 * callbacks and layout it caused have run before the caller asserts. The list helpers accept a
 * RecyclerView or a ListView and branch on the type; any other view fails with a
 * ClassCastException.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gestures and list reading shared by the book-city and shelf tests. */
public final class Screens {

    /** A server that answers every call with one JSON body and keeps "uri token=..." of each call. */
    public static final class Fake implements AutoCloseable {
        /**
         * Copy-on-write because the server thread adds entries while the test thread reads the
         * size and the entries.
         */
        public final List<String> seen = new CopyOnWriteArrayList<>();
        private final HttpServer http;

        public Fake(String json) throws IOException {
            // Port 0 lets the system pick a free port on the loopback address, and url() reads the
            // port actually bound.
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", ex -> {
                // A missing token header is logged as token=null.
                seen.add(ex.getRequestURI() + " token=" + ex.getRequestHeaders().getFirst("token"));
                byte[] body = json.getBytes(StandardCharsets.UTF_8);
                // The exact body length is sent as the content length before the bytes are
                // written, and closing the exchange ends the response.
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            });
            http.start();
        }

        public String url() {
            return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        }

        @Override
        public void close() {
            // Stops at once, without waiting for calls in progress to finish.
            http.stop(0);
        }
    }

    public static void idle() {
        // Runs everything queued on the main looper, including callbacks posted by earlier events.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the SmartRefreshLayout's list to its end and drags past it: up = load more, else refresh. */
    public static void pull(View layout, boolean up) {
        View list = ((ViewGroup) layout).getChildAt(0);
        // Putting the list at its last or first item and idling so layout settles makes the drag
        // that follows overscroll that end instead of merely scrolling.
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(up ? count(list) - 1 : 0);
        } else {
            ((ListView) list).setSelection(up ? count(list) - 1 : 0);
        }
        idle();
        // The drag spans the layout's full height: a negative dy moves the finger up to load more,
        // and a positive one moves it down to refresh.
        drag(layout, up ? -layout.getHeight() : layout.getHeight());
    }

    /** A finger put down mid-view, moved by dy and lifted. */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // The gesture starts at the view's centre, so for small dy the move stays inside the view.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move and the lift are stamped 50 and 100 ms after the down, and all three share one
        // down time.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    public static int count(View list) {
        return list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : ((ListView) list).getCount();
    }

    /** Row i of a RecyclerView, scrolled into view. */
    public static View row(RecyclerView list, int i) {
        // The holder exists only once its row is laid out, hence the scroll and idle first. A
        // position past the end leaves it null.
        list.scrollToPosition(i);
        idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The first text of every row (the book's or chapter's name). */
    public static List<String> names(View list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            // RecyclerView rows are scrolled into view one by one. ListView rows are built afresh
            // from the adapter with no view to reuse, so rows off screen are read too.
            View row = list instanceof RecyclerView ? row((RecyclerView) list, i)
                    : ((ListView) list).getAdapter().getView(i, null, (ViewGroup) list);
            out.add(firstText(row));
        }
        return out;
    }

    private static String firstText(View v) {
        // Searches depth-first in child order. A TextView counts even with empty text, returning
        // "" and ending the search, while null means there is no TextView below v.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = firstText(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }
}
