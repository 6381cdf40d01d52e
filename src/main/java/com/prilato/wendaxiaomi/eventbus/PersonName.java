package com.prilato.wendaxiaomi.eventbus;

/**
 * Posted by PersonActivity when the nickname or the avatar changes: name, or the path of the new
 * avatar picture (the other one is ""). MeFragment reads only the picture.
 */
public class PersonName {

    private String name;
    private String pic;

    public PersonName(String name, String pic) {
        this.name = name;
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }
}
