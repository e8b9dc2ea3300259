/*
 * Subclasses Umeng's WBShareCallBackActivity unchanged, so all its behaviour comes from the
 * library.
 */
package com.valnevo.sweethoneynovels.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity  {
}
