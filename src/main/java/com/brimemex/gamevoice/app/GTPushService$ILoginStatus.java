package com.brimemex.gamevoice.app;
