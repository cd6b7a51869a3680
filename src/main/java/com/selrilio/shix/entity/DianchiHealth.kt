package com.selrilio.shix.entity

//电池健康状态
class DianchiHealth (var health: String) {
}
