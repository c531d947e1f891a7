/*
 * Paged article reply, reusing Index.Article items; shared by articlelist and problemlist.
 */
package com.melsavio.credits.model;

import java.util.List;

public class Articlelist {

    public String status;
    public String message;
    public Page page;
    public List<Index.Article> articles;

}
