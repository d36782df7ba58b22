package co.galtefen.alsma.data.model;

/**
 * Something the user can submit as an activity (a form field's action button, say).
 */
public interface IAction {
}
