package com.seltalix.billing
