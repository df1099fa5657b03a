// Stand-in for RN OpenSourceMergedSoMapping: the merged native-library mapping handed to SoLoader.
package com.facebook.react.soloader

object OpenSourceMergedSoMapping
