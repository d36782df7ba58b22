package co.galtefen.alsma.utils;

/**
 * Something that holds on to views, requests or data and lets them go when it is recycled.
 */
public interface Clearable {

    void clear();
}
