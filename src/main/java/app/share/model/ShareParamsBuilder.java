package app.share.model;

import params.ShareParams;

/**
 * @see ShareParams
 */
public final class ShareParamsBuilder extends ShareParams {
}
