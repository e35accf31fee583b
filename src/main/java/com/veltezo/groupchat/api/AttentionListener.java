package com.veltezo.groupchat.api;

/**
 * Attention listener.
 */
public interface AttentionListener {
    /**
     * Be called when attention changed.
     *
     * @param isAttention true after attention succeeded, false after cancel succeeded.
     */
    void onAttentionChanged(boolean isAttention);

    /**
     * Be called when the attention or cancel request failed.
     */
    void onAttentionFailed();
}
