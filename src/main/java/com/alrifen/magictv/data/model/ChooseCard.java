package com.alrifen.magictv.data.model;

/**
 * A card of a TV choose screen: a title, the name of its drawable and a description. The id is
 * the category the card opens and the position its place in the grid.
 */
public class ChooseCard {

    private long id;
    private int position;
    private int type;
    private String title;
    private String imageName;
    private String description;

    public ChooseCard(int type, String title, String imageName, String description) {
        this.type = type;
        this.title = title;
        this.imageName = imageName;
        this.description = description;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImageName() {
        return imageName;
    }

    public String getDescription() {
        return description;
    }
}
