package com.veltezo.selfdriving.ui.adapter;

/**
 * Page request callback
 */
public interface PageLoadCallback
{
}
