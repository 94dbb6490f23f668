package usecase

import javax.inject.Inject

/** The progress of a running enhancement; the enhance flow itself reports it, so nothing is kept here. */
class GetEnhanceProgressUseCase @Inject constructor()
