/*
 * Plain holder for a photo's attribution strings, height, width and reference string, each with a
 * getter and a setter. Height and width start at zero, and the attribution array and reference
 * start as null. The getter and setter for the attributions hand over the same array object rather
 * than a copy.
 */
package com.drarovel.all_in_one.multiService.model;

class Photo {
    private String[] htmlAttributions;
    private long height;
    private String photoReference;

    public Photo() {
    }

    private long width;

    public String[] getHTMLAttributions() {
        return htmlAttributions;
    }

    public long getHeight() {
        return height;
    }

    public String getPhotoReference() {
        return photoReference;
    }

    public long getWidth() {
        return width;
    }

    public void setHTMLAttributions(String[] htmlAttributions) {
        this.htmlAttributions = htmlAttributions;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setPhotoReference(String photoReference) {
        this.photoReference = photoReference;
    }

    public void setWidth(long width) {
        this.width = width;
    }
}
