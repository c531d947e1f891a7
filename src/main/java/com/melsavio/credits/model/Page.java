/*
 * Paging info: currentPage starts at 1, and totalPage stays null if the reply does not send it.
 */
package com.melsavio.credits.model;

public class Page {

    public Integer currentPage = 1;
    public Integer totalPage;

}
