package com.zalletor.zalletor.model;

/**
 * Banner: image at content (a gif when gif is set), background color as hex without '#', and the
 * link opened on click.
 */
public class Ad {
    public long id;
    public String content;
    public boolean gif;
    public String color;
    public String destination;
}
