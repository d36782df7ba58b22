package co.galtefen.alsma.presentation.model;

/**
 * A row of the calendar lists. What id means depends on the row: a month's zero-based Calendar
 * month, a day's day of the month, a year title's year.
 */
public abstract class Base {

    public int id;
}
