package com.brimemex.gamevoice;
