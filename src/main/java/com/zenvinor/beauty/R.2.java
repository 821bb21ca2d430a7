package com.zenvinor.beauty;

public final class R {
}
