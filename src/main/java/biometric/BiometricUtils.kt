package biometric

// The PromptInfo factory under the name PinFragment uses.
typealias BiometricUtils = biometrics.PromptFactory
