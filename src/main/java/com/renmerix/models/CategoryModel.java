/*
 * Plain holder of one category's id, name and thumbnail address, which CategoryAdapter shows and
 * passes on; no setter checks its value.
 */
package com.renmerix.models;

public class CategoryModel {

    String id;
    String cat_name;
    String thumb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
