package co.galtefen.alsma.data.model.form.style.general;

/**
 * Shows a text field as a survey question. A flag: its presence is the setting.
 */
public class SurveyStyle implements IGeneralStyle {
}
