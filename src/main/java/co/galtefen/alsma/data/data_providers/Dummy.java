package co.galtefen.alsma.data.data_providers;

import co.galtefen.alsma.data.response.BaseResponse;

/**
 * The single value emitted by calls whose result carries no data, only success or failure.
 */
public class Dummy extends BaseResponse {
    public static final Dummy INSTANCE = new Dummy();
}
