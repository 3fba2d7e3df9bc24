/*
 * Holds an emoji string with an integer status whose meaning is left to the code that reads it;
 * both fields can be changed through setters.
 */
package com.ralrefen.openlauncher.model;

public class EmojiItem {
    private String emoji;
    private int status;

    public EmojiItem(String emoji, int status) {
        this.emoji = emoji;
        this.status = status;
    }

    public String getEmoji() {
        return emoji;
    }

    public int getStatus() {
        return status;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
