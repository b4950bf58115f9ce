package com.zalletor.zalletor.model;

public class PlayerInscription_$$ExternalSynthetic0 {}
