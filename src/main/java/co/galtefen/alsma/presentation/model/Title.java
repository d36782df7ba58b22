package co.galtefen.alsma.presentation.model;

/**
 * A heading row: the text shown, whether it is the selected (current) one, and in id the value it
 * stands for (a year in the years grid).
 */
public class Title<T> extends Base {

    public String title;
    public boolean isSelected;
}
