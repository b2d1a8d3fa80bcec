package com.brimemex.gamevoice.ui.activity.session;
