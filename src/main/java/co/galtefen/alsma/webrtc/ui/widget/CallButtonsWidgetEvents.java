package co.galtefen.alsma.webrtc.ui.widget;

/**
 * The clicks the call button widgets report.
 */
public enum CallButtonsWidgetEvents {
    MUTE,
    UNMUTE,
    SPEAKER_ON,
    SPEAKER_OFF,
    VIDEO_ON,
    VIDEO_OFF,
    SWITCH_VIDEO,
    ADD,
    END
}
