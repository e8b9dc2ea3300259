/*
 * Fixes BaseArrayBean's element type to BookBean for the recommendation responses.
 */
package com.valnevo.sweethoneynovels.bean;

public class RecommendBookBean extends BaseArrayBean<BookBean> {

}
