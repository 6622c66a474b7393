/*
 * Plain holder for one comment's id, text and score, all strings.
 */
package com.selretra.eduorgnazition.center.bean;

public class CommentBean {

    /**
     * id : 0
     * content :
     * score :
     */

    public String id;
    public String content;
    public String score;
}
