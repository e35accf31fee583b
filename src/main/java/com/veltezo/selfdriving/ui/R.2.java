package com.veltezo.selfdriving.ui;

public final class R {
}
