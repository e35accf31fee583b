// Stand-in for the JPush SDK's cn.jpush.android.api.TagAliasCallback (no registry serves that SDK).
package cn.jpush.android.api;

import java.util.Set;

/**
 * Answer to JPushInterface.setAlias / setTags: code 0 means the alias and tags were taken.
 */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
