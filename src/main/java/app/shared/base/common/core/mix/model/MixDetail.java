package app.shared.base.common.core.mix.model;

import app.mix.model.MixInfo;

/**
 * The mix a mix detail response describes under mix_info.
 */
public class MixDetail extends MixInfo {
}
