package com.zalletor.zalletor.model;

import java.util.Date;

/**
 * Comment on a wall or match, with an optional image at url. match is set when the comment was
 * written in a match.
 */
public class Comment {
    public long id;
    public User player;
    public String text;
    public String url;
    public Date createdAt;
    public Match match;
}
