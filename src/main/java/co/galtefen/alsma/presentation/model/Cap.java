package co.galtefen.alsma.presentation.model;

/**
 * An empty cell of the years grid; it pads a year's title row so that the months start on a new
 * row.
 */
public class Cap extends Base {
}
