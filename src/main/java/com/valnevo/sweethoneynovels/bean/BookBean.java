/*
 * Holds one book as the list, recommendation, search and detail responses carry it: identity,
 * intro, cover, author, category, status codes, counters and chapter fields, each read through a
 * plain getter and setter with no checks.
 */
package com.valnevo.sweethoneynovels.bean;

import java.io.Serializable;

/**
 * Serializable lets instances go through Java serialization. No serialVersionUID is declared, so
 * the stream id is computed from the class shape, and adding or removing a field makes copies
 * written earlier unreadable.
 */
public class BookBean implements Serializable {

    /**
     * Every number is boxed, so a key missing from the response leaves the field null rather than
     * 0. Unboxing it then, as in int n = getWordCount(), throws NullPointerException.
     */
    private Integer id;
    private String name; //书名
    private String intro;
    private String cover; //图片
    private Integer wordCount; //字数
    /**
     * Held as text, unlike the numeric countChapter, so it can't be compared or added up without
     * parsing first.
     */
    private String chapterTotal;
    private Integer authorId;
    private String authorName; //作者名字
    private Integer categoryId;
    private String categoryName;
    ////0 连载，1 完结
    private Integer fullFlag;
    private String tag;
    /**
     * These six counters are Doubles, so an integral value such as 120 prints as 120.0 through
     * toString.
     */
    private Double visitWeek;
    private Double visitMouth;
    private Double visitAll;
    private Double comWeek;
    private Double comMouth;
    private Double comAll;
    ////0 普通，1 主编推荐，2，强推
    private Integer bestSell;
    private Double score; //得分
    private Integer countChapter; //章节总数
    private String chapterName;
    private String createTime;
    /**
     * An Integer here, whereas BookInfoBean holds its existShelf as a primitive boolean, so the
     * same name is read as a nullable number in this bean and as true or false there.
     */
    private Integer existShelf;
    /**
     * nowChapterId, nowChapterName and nowChapterNum are set independently. Nothing here keeps
     * them consistent with each other or with countChapter.
     */
    private Integer nowChapterId;
    private String nowChapterName;
    private Integer nowChapterNum;

    /**合伙人id**/
    private Integer partnerOneId;
    /**
     * Set independently of partnerOneId, and either may be null.
     */
    private Integer partnerTwoId;

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getExistShelf() {
        return existShelf;
    }

    public void setExistShelf(Integer existShelf) {
        this.existShelf = existShelf;
    }

    public Integer getNowChapterId() {
        return nowChapterId;
    }

    public void setNowChapterId(Integer nowChapterId) {
        this.nowChapterId = nowChapterId;
    }

    public String getNowChapterName() {
        return nowChapterName;
    }

    public void setNowChapterName(String nowChapterName) {
        this.nowChapterName = nowChapterName;
    }

    public Integer getNowChapterNum() {
        return nowChapterNum;
    }

    public void setNowChapterNum(Integer nowChapterNum) {
        this.nowChapterNum = nowChapterNum;
    }

    public Integer getCountChapter() {
        return countChapter;
    }

    public void setCountChapter(Integer countChapter) {
        this.countChapter = countChapter;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getWordCount() {
        return wordCount;
    }

    public void setWordCount(Integer wordCount) {
        this.wordCount = wordCount;
    }

    public String getChapterTotal() {
        return chapterTotal;
    }

    public void setChapterTotal(String chapterTotal) {
        this.chapterTotal = chapterTotal;
    }

    public Integer getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getFullFlag() {
        return fullFlag;
    }

    public void setFullFlag(Integer fullFlag) {
        this.fullFlag = fullFlag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Double getVisitWeek() {
        return visitWeek;
    }

    public void setVisitWeek(Double visitWeek) {
        this.visitWeek = visitWeek;
    }

    public Double getVisitMouth() {
        return visitMouth;
    }

    public void setVisitMouth(Double visitMouth) {
        this.visitMouth = visitMouth;
    }

    public Double getVisitAll() {
        return visitAll;
    }

    public void setVisitAll(Double visitAll) {
        this.visitAll = visitAll;
    }

    public Double getComWeek() {
        return comWeek;
    }

    public void setComWeek(Double comWeek) {
        this.comWeek = comWeek;
    }

    public Double getComMouth() {
        return comMouth;
    }

    public void setComMouth(Double comMouth) {
        this.comMouth = comMouth;
    }

    public Double getComAll() {
        return comAll;
    }

    public void setComAll(Double comAll) {
        this.comAll = comAll;
    }

    public Integer getBestSell() {
        return bestSell;
    }

    public void setBestSell(Integer bestSell) {
        this.bestSell = bestSell;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Integer getPartnerOneId() {
        return partnerOneId;
    }

    public void setPartnerOneId(Integer partnerOneId) {
        this.partnerOneId = partnerOneId;
    }

    public Integer getPartnerTwoId() {
        return partnerTwoId;
    }

    public void setPartnerTwoId(Integer partnerTwoId) {
        this.partnerTwoId = partnerTwoId;
    }
}
