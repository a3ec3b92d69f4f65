/*
 * Model for one sound: a display name, a raw audio resource id, and a numeric id. It also has two
 * flags that the adapters toggle: isActivate while the clip plays and isFav for the favourite
 * star.
 */
package fr.brabelia.boitealopez;

public class Son {

    private String nom;
    /**
     * Both flags start false and are held only in memory here; the adapter restores isFav from
     * stored preferences when it binds.
     */
    private boolean isActivate = false;
    private int sound;
    private long id;
    private boolean isFav = false;

    public Son(long id, String nom, int sound) {
        this.nom = nom;
        this.sound = sound;
        this.id = id;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public boolean isActivate() {
        return isActivate;
    }

    public void setIsActivate(boolean isActivate) {
        this.isActivate = isActivate;
    }

    public int getSound() {
        return sound;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public boolean isFav() {
        return isFav;
    }

    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
    }
}
