package com.tech.libAds.config.data.enums

/** Ad format, as reported to TAdCallback. */
enum class AdType {
    Inter, Open, Banner, Native, Reward
}
