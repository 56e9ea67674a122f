/*
 * Contract of the three calls the search screen makes on its results page.
 */
package com.garvoria.hold.ui.module.main.search;

public interface SearchListener {

    void startSearch();

    void search(String key);

    void setEmpty();
}
