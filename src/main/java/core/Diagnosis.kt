package core

/** Where smart status puts a connection problem; the class is the one the screens use (DiagnosisResult). */
typealias Diagnosis = app.core.DiagnosisResult
