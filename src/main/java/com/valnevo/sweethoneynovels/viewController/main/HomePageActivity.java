/*
 * Hosts the four main tabs (bookshelf, book city, find and mine) as fragments in one container,
 * and switches between them with hide and show rather than replacing them. Each fragment is made
 * on its first selection and tagged by its index. initView picks up tagged fragments the system
 * restored, so setTabSelection and hideFragments work on the same four references. Tab taps,
 * EventBus messages and onCreate all go through setTabSelection, which starts on book city. Three
 * tabs open only when AppUtil.isLogin allows it, and a second back press within two seconds ends
 * the process.
 */
package com.valnevo.sweethoneynovels.viewController.main;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.AppUtil;
import com.valnevo.sweethoneynovels.common.util.MessaageEvenBus;
import com.valnevo.sweethoneynovels.constant.Constant;
import com.valnevo.sweethoneynovels.viewController.bookcity.BC1000BookCityFragment;
import com.valnevo.sweethoneynovels.viewController.bookshelf.BS1000BookShelfFragment;
import com.valnevo.sweethoneynovels.viewController.find.FD1000FindFragment;
import com.valnevo.sweethoneynovels.viewController.mine.MN1000MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageActivity extends BaseActivity implements View.OnClickListener {

    /*
    * 底部 书架layout
    * */
    private RelativeLayout homeLayout;
    /*
    * 底部 书架img
    * */
    private ImageView homeImage;
    /*
    * 底部 书架text
    * */
    private TextView homeText;
    /*
    * 底部 书城layout
    * */
    private RelativeLayout newsLayout;
    /*
    * 底部 书城img
    * */
    private ImageView newsImage;
    /*
    * 底部 书城text
    * */
    private TextView newsText;
    /*
    * 底部 发现layout
    * */
    private RelativeLayout infoLayout;
    /*
    * 底部 发现img
    * */
    private ImageView infoImage;
    /*
    * 底部 发现text
    * */
    private TextView infoText;
    /*
    * 底部 我的layout
    * */
    private RelativeLayout findLayout;
    /*
    * 底部 我的img
    * */
    private ImageView findImage;
    /*
    * 底部 我的text
    * */
    private TextView findText;

    private FragmentManager fragmentManager;
    private BS1000BookShelfFragment bs1000BookShelfFragment;
    private BC1000BookCityFragment bc1000BookCityFragment;
    private FD1000FindFragment fd1000FindFragment;
    private MN1000MineFragment mn1000MineFragment;
    // 点击两次 退出app 判定
    private long firstTime = 0;
    /**
     * Static, so the last chosen index outlives this activity instance and is shared by any
     * others; setTabSelection keeps it in step with the shown tab.
     */
    private static int tabSelectIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after initView, since setTabSelection uses the views and fragmentManager
        // assigned there; book city, index 1, is the first tab shown.
        setTabSelection(1);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events only
        // while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_home_page;
    }

    @Override
    public void initView() {
        /*
        * 查找书架、书城、发现、我的控件
        * */
        homeImage = (ImageView) findViewById(R.id.home_image);
        homeText = (TextView) findViewById(R.id.home_text);
        homeLayout = (RelativeLayout) findViewById(R.id.home_layout);
        // Each of the four tab layouts sends its clicks to onClick, which tells them apart by view
        // id.
        homeLayout.setOnClickListener(this);

        infoImage = (ImageView) findViewById(R.id.info_image);
        infoText = (TextView) findViewById(R.id.info_text);
        infoLayout = (RelativeLayout) findViewById(R.id.info_layout);
        infoLayout.setOnClickListener(this);

        findImage = (ImageView) findViewById(R.id.find_image);
        findText = (TextView) findViewById(R.id.find_text);
        findLayout = (RelativeLayout) findViewById(R.id.find_layout);
        findLayout.setOnClickListener(this);

        newsImage = (ImageView) findViewById(R.id.news_image);
        newsText = (TextView) findViewById(R.id.news_text);
        newsLayout = (RelativeLayout) findViewById(R.id.news_layout);
        newsLayout.setOnClickListener(this);

        fragmentManager = getSupportFragmentManager();
        // Tabs restored with a recreated activity are taken up again instead of being added twice
        bs1000BookShelfFragment = (BS1000BookShelfFragment) fragmentManager.findFragmentByTag("0");
        bc1000BookCityFragment = (BC1000BookCityFragment) fragmentManager.findFragmentByTag("1");
        fd1000FindFragment = (FD1000FindFragment) fragmentManager.findFragmentByTag("2");
        mn1000MineFragment = (MN1000MineFragment) fragmentManager.findFragmentByTag("3");
    }

    @Override
    public void initDate() {
    }

    @Override
    public void onClick(View v) {
        // Bookshelf, find and mine open only if AppUtil.isLogin returns true; otherwise the
        // current tab stays. Book city needs no login. Only mine sets the window background to
        // mine_bg; the others set it to white.
        switch (v.getId()) {
            case R.id.home_layout:
                //书架
                if (AppUtil.isLogin(HomePageActivity.this)) {

                    setTabSelection(0);
                    tabSelectIndex = 0;
                    setWindowsBackground(getResources().getColor(R.color.white));
                }
                break;
            case R.id.news_layout:
                //书城
                setTabSelection(1);
                tabSelectIndex = 1;
                setWindowsBackground(getResources().getColor(R.color.white));
                break;
            case R.id.info_layout:
                //发现
                if (AppUtil.isLogin(HomePageActivity.this)) {
                    setTabSelection(2);
                    tabSelectIndex = 2;
                    setWindowsBackground(getResources().getColor(R.color.white));
                }
                break;
            case R.id.find_layout:
                //我的
                if (AppUtil.isLogin(HomePageActivity.this)) {
                    setTabSelection(3);
                    tabSelectIndex = 3;
                    setWindowsBackground(getResources().getColor(R.color.mine_bg));
                }
                break;
            default:
                break;
        }
    }

    /*
    * 根据传入的Index参数设置被选中的效果
    *
    * */
    public void setTabSelection(int index) {
        clearSelection();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);

        switch (index) {
            case 0:
                homeImage.setImageResource(R.mipmap.bookpressed);
                homeText.setTextColor(ContextCompat.getColor(this, R.color.tab_title_press));
                if (bs1000BookShelfFragment == null) {
                    bs1000BookShelfFragment = new BS1000BookShelfFragment();
                    // This tag must stay equal to the one initView looks up for the bookshelf
                    // fragment.
                    transaction.add(R.id.content, bs1000BookShelfFragment, "0");
                } else {
                    transaction.show(bs1000BookShelfFragment);
                }
                break;
            case 1:
                newsImage.setImageResource(R.mipmap.bookstore_pressed);
                newsText.setTextColor(ContextCompat.getColor(this, R.color.tab_title_press));
                if (bc1000BookCityFragment == null) {
                    bc1000BookCityFragment = new BC1000BookCityFragment();
                    transaction.add(R.id.content, bc1000BookCityFragment, "1");
                } else {
                    transaction.show(bc1000BookCityFragment);
                }
                break;
            case 2:
                infoImage.setImageResource(R.mipmap.find_pressed);
                infoText.setTextColor(ContextCompat.getColor(this, R.color.tab_title_press));
                if (fd1000FindFragment == null) {
                    fd1000FindFragment = new FD1000FindFragment();
                    transaction.add(R.id.content, fd1000FindFragment, "2");
                } else {
                    transaction.show(fd1000FindFragment);
                }
                break;
            default:
                findImage.setImageResource(R.mipmap.my_pressed);
                findText.setTextColor(ContextCompat.getColor(this, R.color.tab_title_press));
                if (mn1000MineFragment == null) {
                    mn1000MineFragment = new MN1000MineFragment();
                    transaction.add(R.id.content, mn1000MineFragment, "3");
                } else {
                    transaction.show(mn1000MineFragment);
                }
                break;
        }
        // The icon and text changes take effect at once, but the fragment changes apply only when
        // the committed transaction runs. Events switch tabs while another screen keeps home
        // stopped, so the state may already be saved.
        transaction.commitAllowingStateLoss();
        // Set right after the commit call, so it holds the requested index even while the fragment
        // change is still pending.
        tabSelectIndex = index;
    }

    /*
    * 清除掉所有的选中状态
    *
    * */
    private void clearSelection() {
        homeImage.setImageResource(R.mipmap.book_normal);
        homeText.setTextColor(ContextCompat.getColor(this, R.color.tab_title_default));

        newsImage.setImageResource(R.mipmap.bookstore_normal);
        newsText.setTextColor(ContextCompat.getColor(this, R.color.tab_title_default));

        infoImage.setImageResource(R.mipmap.find_normal);
        infoText.setTextColor(ContextCompat.getColor(this, R.color.tab_title_default));

        findImage.setImageResource(R.mipmap.my_normal);
        findText.setTextColor(ContextCompat.getColor(this, R.color.tab_title_default));
    }

    /*
    * 将所有的Fragment都置为隐藏状态。
    *
    * */
    private void hideFragments(FragmentTransaction transaction) {

        // A null fragment has never been added, so there is nothing to hide, and hide is never
        // handed null.
        if (bs1000BookShelfFragment != null) {
            transaction.hide(bs1000BookShelfFragment);
        }
        if (bc1000BookCityFragment != null) {
            transaction.hide(bc1000BookCityFragment);
        }
        if (fd1000FindFragment != null) {
            transaction.hide(fd1000FindFragment);
        }
        if (mn1000MineFragment != null) {
            transaction.hide(mn1000MineFragment);
        }
    }

    //双击退出app
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // firstTime starts at 0, so the first release of back always shows the toast. For example,
        // a release at 10000 ms stores that time. Another at 11500 ms is 1500 ms later, not over
        // 2000, so System.exit ends the process. One at 12500 ms would instead show the toast
        // again and restart the two-second window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Toast.makeText(HomePageActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                System.exit(0);
            }
        }
        // Other keys, and back events that are not key-up releases, fall through to the default
        // handling.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because setTabSelection touches views. A cancelled login, a daily
     * reading task or a first add-to-shelf task each return the user to the book city tab; the
     * string message is checked before the numeric codes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessaageEvenBus messageEvent) {
        if (messageEvent.getMessage().equals(Constant.USER_CANCEL_LOGIN)) {
            setTabSelection(1);
        } else if (messageEvent.getCodeMessage() == Constant.TASK_READING_DAILY) { // 每日阅读
            setTabSelection(1);
        } else if (messageEvent.getCodeMessage() == Constant.RECEIVE_ADD_FIRST_SHELF) { // 首次加入书架任务
            setTabSelection(1);
        }
    }
}
