package com.veltezo.selfdriving.model.entity.homepageTheme;

/**
 * Request body of the home page theme list: the wanted image size.
 */
public class HomePageThemeRequest {

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
