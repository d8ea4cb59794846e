package android.view.ext;

/**
 * Stand-in for the satellite menu library's SatelliteMenuItem, written for this project from its callers:
 * PrincipalActivity builds items from an id and a drawable resource.
 */
public class SatelliteMenuItem {

    private final int id;
    private final int imgResourceId;

    public SatelliteMenuItem(int id, int imgResourceId) {
        this.id = id;
        this.imgResourceId = imgResourceId;
    }
}
