-- Banco cid10.jet, copiado pelo CapitulosActivity na primeira execução.
-- As telas leem colunas pela posição: a ordem das colunas de cada tabela não pode mudar.
-- descricao_resumida de cid10i fica sem acentos (a busca tenta nela a palavra sem acentos).
BEGIN;

CREATE TABLE capitulosi (_id INTEGER PRIMARY KEY, auxiliar TEXT, codigo_inicio TEXT, codigo_fim TEXT,
	descricao TEXT, descricao_resumida TEXT);
CREATE TABLE gruposi (_id INTEGER PRIMARY KEY, codigo_inicial TEXT, codigo_final TEXT, descricao TEXT,
	descricao_resumida TEXT, auxiliar TEXT);
CREATE TABLE categoriasi (_id INTEGER PRIMARY KEY, codigo TEXT, descricao TEXT, excluidos TEXT,
	descricao_resumida TEXT, referencias TEXT, dupla_classificacao TEXT);
CREATE TABLE cid10i (_id INTEGER PRIMARY KEY, cid_auxiliar TEXT, sexo TEXT NOT NULL DEFAULT '',
	obito TEXT NOT NULL DEFAULT '', descricao TEXT, descricao_resumida TEXT, excluidos TEXT, referencias TEXT,
	codigo TEXT, dupla_classificacao TEXT, favorito INTEGER NOT NULL DEFAULT 0, acesso INTEGER NOT NULL DEFAULT 0);

INSERT INTO capitulosi VALUES
	(1, '-', 'A00', 'B99', 'Capítulo I - Algumas doenças infecciosas e parasitárias', 'Doenças infecciosas e parasitárias'),
	(2, '-', 'K00', 'K93', 'Capítulo XI - Doenças do aparelho digestivo', 'Doenças do aparelho digestivo'),
	(3, '-', 'N00', 'N99', 'Capítulo XIV - Doenças do aparelho geniturinário', 'Doenças do aparelho geniturinário'),
	(4, '-', 'O00', 'O99', 'Capítulo XV - Gravidez, parto e puerpério', 'Gravidez, parto e puerpério');

INSERT INTO gruposi VALUES
	(1, 'A00', 'A09', 'Doenças infecciosas intestinais', 'Doenças infecciosas intestinais', '-'),
	(2, 'B95', 'B97', 'Agentes de infecções bacterianas, virais e outros agentes infecciosos', 'Agentes de infecções', '-'),
	(3, 'K20', 'K31', 'Doenças do esôfago, do estômago e do duodeno', 'Esôfago, estômago e duodeno', '-'),
	(4, 'N40', 'N51', 'Doenças dos órgãos genitais masculinos', 'Órgãos genitais masculinos', '-'),
	(5, 'O00', 'O08', 'Gravidez que termina em aborto', 'Gravidez que termina em aborto', '-');

INSERT INTO categoriasi VALUES
	(1, 'A00', 'Cólera', NULL, 'Cólera', NULL, NULL),
	(2, 'A01', 'Febres tifoide e paratifoide', NULL, 'Febres tifoide e paratifoide', NULL, NULL),
	(3, 'B95', 'Estreptococos e estafilococos como causa de doenças classificadas em outros capítulos', NULL, 'Estreptococos e estafilococos', NULL, NULL),
	(4, 'K25', 'Úlcera gástrica', NULL, 'Úlcera gástrica', NULL, NULL),
	(5, 'N45', 'Orquite e epididimite', NULL, 'Orquite e epididimite', NULL, NULL),
	(6, 'O00', 'Gravidez ectópica', NULL, 'Gravidez ectópica', NULL, NULL);

INSERT INTO cid10i (_id, cid_auxiliar, sexo, obito, descricao, descricao_resumida, codigo) VALUES
	(1, 'A00.0', '', '', 'Cólera devida a Vibrio cholerae 01, biótipo cholerae', 'Colera devida a Vibrio cholerae 01, biotipo cholerae', 'A000'),
	(2, 'A00.1', '', '', 'Cólera devida a Vibrio cholerae 01, biótipo El Tor', 'Colera devida a Vibrio cholerae 01, biotipo El Tor', 'A001'),
	(3, 'A00.9', '', '', 'Cólera não especificada', 'Colera nao especificada', 'A009'),
	(4, 'A01.0', '', '', 'Febre tifoide', 'Febre tifoide', 'A010'),
	(5, 'B95.0', '', 'N', 'Estreptococo do grupo A como causa de doenças classificadas em outros capítulos', 'Estreptococo do grupo A como causa de doencas classificadas em outros capitulos', 'B950'),
	(6, 'K25.0', '', '', 'Úlcera gástrica - aguda com hemorragia', 'Ulcera gastrica - aguda com hemorragia', 'K250'),
	(7, 'N45.0', 'M', '', 'Orquite, epididimite e epidídimo-orquite, com menção de abscesso', 'Orquite, epididimite e epididimo-orquite, com mencao de abscesso', 'N450'),
	(8, 'O00.0', 'F', '', 'Gravidez abdominal', 'Gravidez abdominal', 'O000');

COMMIT;
