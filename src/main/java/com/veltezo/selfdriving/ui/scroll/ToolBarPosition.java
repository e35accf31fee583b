package com.veltezo.selfdriving.ui.scroll;

/**
 * Edge of the screen that a floating tool bar sits on; it slides out over that edge.
 */
public enum ToolBarPosition {
    BOTTOM
}
