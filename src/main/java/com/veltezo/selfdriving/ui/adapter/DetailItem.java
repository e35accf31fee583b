package com.veltezo.selfdriving.ui.adapter;

/**
 * One row of a detail section. Type 1 is a name and value row, 2 a single-text row, 4 a copy
 * action row; a price row shows its value as money.
 */
public final class DetailItem {

    private final String name;

    private final String value;

    private final int type;

    private final boolean price;

    public DetailItem(String name, String value) {
        this(name, value, 1, false);
    }

    public DetailItem(String name, String value, boolean isPrice) {
        this(name, value, 1, isPrice);
    }

    public DetailItem(String name, String value, int type) {
        this(name, value, type, false);
    }

    private DetailItem(String name, String value, int type, boolean isPrice) {
        this.name = name;
        this.value = value;
        this.type = type;
        this.price = isPrice;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public boolean isPrice() {
        return price;
    }
}
