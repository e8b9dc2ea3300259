/*
 * Classifies a touch movement from a start point and a current point, both stored in fields that
 * start at zero. A vertical move of more than 25 clears moveFlag. A horizontal move of more than a
 * quarter of the screen width scrolls the given view back to its origin and sets moveFlag. A move
 * of zero in both directions counts as a tap and also sets the flag.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.app.Activity;
import android.view.View;

import com.valnevo.sweethoneynovels.common.util.AppUtil;

public class testActivity {
    //测试使用
    //滑动打开或关闭控制参数
    private boolean moveFlag;
    //滑动起点坐标
    private float mPosX = 0;
    private float mPosY = 0;
    //滑动当前坐标
    private float mCurPosX = 0;
    private float mCurPosY = 0;

    void test(View sitemPicture, Activity context) {
        float deltaY = mCurPosY - mPosY;
        if (deltaY > 0) {         //向下
            if (Math.abs(deltaY) > 25)    //滑动距离若太小，不做处理
            {
                moveFlag = false;
            }
        } else if (deltaY < 0) {      //向上
            if (Math.abs(deltaY) > 25) {
                moveFlag = false;
            }
        }

        // The horizontal check runs after the vertical one, so it wins. Example: deltaY 40 and
        // deltaX 300 on a width of 1080 (a quarter is 270) first clear the flag, then set it.
        float deltaX = mCurPosX - mPosX;
        if (deltaX > 0) {
            if (Math.abs(deltaX) > AppUtil.getScreenWith(context) / 4) {//滑动距离若太小，不做处理
                sitemPicture.scrollTo(0, 0);        //恢复图片位置
                moveFlag = true;        //向右滑动
            }
        } else if (deltaX < 0) {

            if (Math.abs(deltaX) > AppUtil.getScreenWith(context) / 4) {
                sitemPicture.scrollTo(0, 0);        //恢复图片位置
                moveFlag = true;        //向左滑动
            }
        } else if (deltaX == 0 && deltaY == 0) {  //滑动距离为0，即为点击事件
            moveFlag = true;
        }
    }
}
