// Stand-in written for this project for the maker's private yychosesdk: a picked picture.
package com.youyi.yychosesdk.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
