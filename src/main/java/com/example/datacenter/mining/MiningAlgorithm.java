package com.example.datacenter.mining;

/** The hash functions that machines run. */
public enum MiningAlgorithm {
    SHA256, SCRYPT, ETHASH, KHEAVYHASH, RANDOMX
}
