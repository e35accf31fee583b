/*
 * Wraps a list of HomePageTheme records. The getter returns the very list the setter stored, or
 * null if none was set.
 */
package com.veltezo.selfdriving.model.entity.homepageTheme;

import java.util.List;

public class HomePageThemeData {
    private List<HomePageTheme> themes;

    public List<HomePageTheme> getThemes() {
        return themes;
    }

    public void setThemes(List<HomePageTheme> themes) {
        this.themes = themes;
    }
}
