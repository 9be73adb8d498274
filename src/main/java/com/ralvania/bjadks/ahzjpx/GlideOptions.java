package com.ralvania.bjadks.ahzjpx;

import com.bumptech.glide.request.RequestOptions;

/**
 * {@link GlideRequests}设置的默认选项总是这个类的实例。
 */
public final class GlideOptions extends RequestOptions {
}
