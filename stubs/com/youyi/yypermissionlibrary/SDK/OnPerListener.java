// Stand-in written for this project for the maker's private yypermissionlibrary: a permission answer.
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isPass, String referm);
}
