/*
 * Holds two lists of Conversation2, each starting empty, so the getters return a list rather than
 * null unless a setter stores null.
 */
package com.ixvitro.paperplane.release.entity;

import java.util.ArrayList;
import java.util.List;

public class ConversationSort {
    List<Conversation2> artA = new ArrayList<>();
    List<Conversation2> artB = new ArrayList<>();

    public List<Conversation2> getArtA() {
        return artA;
    }

    public void setArtA(List<Conversation2> artA) {
        this.artA = artA;
    }

    public List<Conversation2> getArtB() {
        return artB;
    }

    public void setArtB(List<Conversation2> artB) {
        this.artB = artB;
    }
}
